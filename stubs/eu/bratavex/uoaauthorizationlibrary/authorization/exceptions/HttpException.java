// Stand-in for the authorization library's HttpException, which is not to be had here.
package eu.bratavex.uoaauthorizationlibrary.authorization.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

public class HttpException extends ResponseStatusException {

	public HttpException(String message, HttpStatus status) {
		super(status, message);
	}
}
