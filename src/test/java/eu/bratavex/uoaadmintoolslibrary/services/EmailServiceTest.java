/*
 * Checks EmailService against a GreenMail SMTP server and against a mock of the reCAPTCHA verify
 * service bound to the RestTemplate bean. The mail tests read receivers from the users GreenMail
 * creates for each address it delivers to. That way Bcc receivers are counted even though no
 * header names them. The reCAPTCHA test shows that malformed tokens are rejected without using up
 * either expected request, and that a verify answer carrying a client error code also raises
 * InvalidReCaptchaException.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.queryParam;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.ServerSetupTest;

import eu.bratavex.uoaadmintoolslibrary.exceptions.InvalidReCaptchaException;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

@SpringBootTest
class EmailServiceTest {

	/**
	 * GreenMailExtension restarts the server for each test by default, so each test sees only its
	 * own messages. The zero count below relies on this.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	private EmailService emailService;

	/**
	 * This is the bean the library configuration declares, so a mock bound to it intercepts the
	 * service's calls.
	 */
	@Autowired
	private RestTemplate restTemplate;

	@Test
	void sendsToTheRecipientsWithTheSenderInBcc() throws Exception {
		// With the last flag false, one message goes out with a To header listing both recipients.
		assertTrue(emailService.send(List.of("a@localhost", "b@localhost"), "Subject", "<p>Body</p>", false));

		// admin@localhost appears among the receivers but not in the To header checked next, so it
		// was reached through Bcc.
		assertEquals(Set.of("a@localhost", "b@localhost", "admin@localhost"), receivers());
		// getHeader with a delimiter joins every To value into one string.
		assertEquals("a@localhost, b@localhost", greenMail.getReceivedMessages()[0].getHeader("To", ", "));
	}

	@Test
	void sendsEveryRecipientABccWithNoToHeader() throws Exception {
		// With true, every recipient goes in Bcc, so the message has no To header at all.
		assertTrue(emailService.send(List.of("a@localhost", "b@localhost"), "Subject", "<p>Body</p>", true));

		assertEquals(Set.of("a@localhost", "b@localhost", "admin@localhost"), receivers());
		assertNull(greenMail.getReceivedMessages()[0].getHeader("To"));
	}

	@Test
	void returnsFalseWhenTheMessageCannotBeSent() {
		// A null flag makes the send fail: the method returns false rather than throwing, and
		// nothing is delivered.
		assertFalse(emailService.send(List.of("a@localhost"), "Subject", "<p>Body</p>", null));
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	void checksTheReCaptchaTokenWithTheVerifyService() {
		MockRestServiceServer verifyService = MockRestServiceServer.bindTo(restTemplate).build();
		// The first expectation requires the secret from the test settings and the good token. The
		// second matches the bad token and answers with a client error code.
		verifyService.expect(queryParam("secret", "test-secret"))
				.andExpect(queryParam("response", "good-token"))
				.andRespond(withSuccess("{\"success\": true}", MediaType.APPLICATION_JSON));
		verifyService.expect(queryParam("response", "bad-token"))
				.andRespond(withSuccess("{\"success\": false, \"error-codes\": [\"invalid-input-response\"]}", MediaType.APPLICATION_JSON));

		// A token holding & and = is rejected. Since verify later needs both expectations to be
		// met by the good and bad tokens, this token used neither.
		assertThrows(InvalidReCaptchaException.class, () -> emailService.processResponse("token&secret=other"));
		assertThrows(InvalidReCaptchaException.class, () -> emailService.processResponse(""));
		emailService.processResponse("good-token");
		// success false with invalid-input-response, one of GoogleResponse's client error codes,
		// ends in InvalidReCaptchaException.
		assertThrows(InvalidReCaptchaException.class, () -> emailService.processResponse("bad-token"));
		// Fails unless both expected requests arrived, in the order they were declared.
		verifyService.verify();
	}

	/**
	 * Collects the address of each user GreenMail made on delivery, one per receiving address.
	 */
	private static Set<String> receivers() {
		return greenMail.getUserManager().listUser().stream().map(GreenMailUser::getEmail).collect(Collectors.toSet());
	}
}
