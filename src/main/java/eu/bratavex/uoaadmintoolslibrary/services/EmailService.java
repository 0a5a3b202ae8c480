/*
 * Sends HTML email through the configured JavaMailSender and verifies reCAPTCHA tokens against
 * Google's siteverify endpoint. Both methods read their settings from AdminToolsProperties: send
 * uses the mail section for the sender address, and processResponse uses the google section for
 * the secret. send reports failure by returning false. processResponse reports a rejected token by
 * throwing InvalidReCaptchaException, which maps to HTTP 400.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import eu.bratavex.uoaadmintoolslibrary.configuration.properties.AdminToolsProperties;
import eu.bratavex.uoaadmintoolslibrary.configuration.properties.Google;
import eu.bratavex.uoaadmintoolslibrary.configuration.properties.Mail;
import eu.bratavex.uoaadmintoolslibrary.entities.email.GoogleResponse;
import eu.bratavex.uoaadmintoolslibrary.exceptions.InvalidReCaptchaException;

import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class EmailService {

    private static final Logger logger = LogManager.getLogger(EmailService.class);
    private final JavaMailSender mailSender;

    private final AdminToolsProperties properties;
    /**
     * Allowed token alphabet is letters, digits, underscore and hyphen, so a token never needs URL
     * encoding and cannot add query parameters.
     */
    private static final Pattern RESPONSE_PATTERN = Pattern.compile("[A-Za-z0-9_-]+");
    private final RestTemplate restTemplate;

    @Autowired
    public EmailService(JavaMailSender mailSender, AdminToolsProperties properties, RestTemplate restTemplate) {
        this.mailSender = mailSender;
        this.properties = properties;
        this.restTemplate = restTemplate;
    }
    
    /**
     * Every exception from building or sending is logged and turned into false, including a null
     * recipients list or a null bcc failing to unbox inside the try, so callers must check the
     * result.
     */
    public boolean send(List<String> recipients, String subject, String body, Boolean bcc) {
        Mail mail = properties.getMail();
        logger.debug("Try to connect to mail sender with {}", mail.getUsername());
        try {
            logger.debug("Try to sent e-mail to {}\nSubject: {}\nBody:{}", recipients.toString(), subject, body);
            MimeMessage message = mailSender.createMimeMessage();
            // The true flag builds a multipart message.
            MimeMessageHelper helper = new MimeMessageHelper(message, true);
            helper.setFrom(new InternetAddress(mail.getFrom()));
            // The sender is always a BCC recipient, so it keeps a copy of each message. With bcc
            // true the recipients are hidden from each other and no To header is set; for example,
            // recipients [a, b] give no To and BCC [from, a, b].
            List<String> bccRecipients = new ArrayList<>(Collections.singletonList(mail.getFrom()));
            if (!bcc) {
                helper.setTo(recipients.toArray(new String[0]));
            } else {
                bccRecipients.addAll(recipients);
            }
            helper.setBcc(bccRecipients.toArray(new String[0]));
            helper.setSubject(subject);
            // true marks the body as HTML rather than plain text.
            helper.setText(body, true);
            mailSender.send(message);
            logger.debug("Sent message successfully....\n");
            return true;
        } catch (Exception e) {
            logger.error("Email could not be sent.", e);
            return false;
        }
    }

    /**
     * Returns normally only when Google reports success. The format check runs first, so a
     * malformed token never reaches the network.
     */
    public void processResponse(String response) {
        Google google = properties.getGoogle();
        if (!responseSanityCheck(response)) {
            InvalidReCaptchaException e = new InvalidReCaptchaException("Response contains invalid characters");
            logger.error("Response contains invalid characters", e);
            throw e;
        }

        // The token goes into the query string unencoded, which relies on the check above having
        // limited it to URL-safe characters.
        URI verifyUri = URI.create(String.format("https://www.google.com/recaptcha/api/siteverify?secret=%s&response=%s", google.getSecret(), response));
        GoogleResponse googleResponse = restTemplate.getForObject(verifyUri, GoogleResponse.class);

        assert googleResponse != null;
        if (!googleResponse.isSuccess()) {
            // hasClientError is only logged for diagnosis; any unsuccessful result throws whatever
            // its value.
            logger.error("Has client error:{}", googleResponse.hasClientError());
            InvalidReCaptchaException e = new InvalidReCaptchaException("reCaptcha was not successfully validated");
            logger.error("reCaptcha was not successfully validated", e);
            throw e;
        }
    }

    private boolean responseSanityCheck(String response) {
        // hasLength rejects null and empty before the regex runs. matches needs the whole string
        // to fit, so 'abc-DEF_1' passes while 'abc&x=1' fails at the ampersand.
        return StringUtils.hasLength(response) && RESPONSE_PATTERN.matcher(response).matches();
    }

}
