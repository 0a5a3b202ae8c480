package eu.bratavex.uoaadmintoolslibrary.configuration;

import eu.bratavex.uoaadmintoolslibrary.configuration.properties.AdminToolsProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.web.client.RestTemplate;

/**
 * The library's wiring: a Spring Boot program imports this class to get the services, the
 * repositories and the admintool.* settings. The mail sender comes from Boot's spring.mail.*.
 */
@Configuration
@ComponentScan("eu.bratavex.uoaadmintoolslibrary.services")
@EnableMongoRepositories("eu.bratavex.uoaadmintoolslibrary.dao")
@EnableConfigurationProperties(AdminToolsProperties.class)
public class AdminToolsLibraryConfiguration {

	/**
	 * EmailServiceTest binds a MockRestServiceServer to this bean, so the reCAPTCHA checks must go
	 * through this shared instance and not through a RestTemplate made elsewhere.
	 */
	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}
}
