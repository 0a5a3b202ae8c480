// Stand-in for the authorization library's NotFoundException, which is not to be had here.
package eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http;

import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.HttpException;

import org.springframework.http.HttpStatus;

public class NotFoundException extends HttpException {

	public NotFoundException(String message) {
		super(message, HttpStatus.NOT_FOUND);
	}
}
