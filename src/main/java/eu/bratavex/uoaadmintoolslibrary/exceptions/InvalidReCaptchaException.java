/*
 * Signals a rejected reCAPTCHA token, carrying HTTP 400 Bad Request and the given message through
 * the shared HttpException base.
 */
package eu.bratavex.uoaadmintoolslibrary.exceptions;

import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.HttpException;

import org.springframework.http.HttpStatus;

public class InvalidReCaptchaException extends HttpException {

    public InvalidReCaptchaException(String message) {
        super(message, HttpStatus.BAD_REQUEST);
    }
}
