package eu.bratavex.uoaadmintoolslibrary;

import com.mongodb.ConnectionString;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import eu.bratavex.uoaadmintoolslibrary.configuration.AdminToolsLibraryConfiguration;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.news.News;
import eu.bratavex.uoaadmintoolslibrary.services.NewsService;

import java.util.Date;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoConnectionDetails;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * A program that uses the library: it imports the library's configuration. In place of MongoDB it
 * starts mongo-java-server in memory; a real caller sets spring.data.mongodb.uri instead. The
 * tests start it too.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@Import(AdminToolsLibraryConfiguration.class)
public class ExampleApplication {

	/**
	 * shutdown stops the in-memory server when the context closes.
	 */
	@Bean(destroyMethod = "shutdown")
	public MongoServer mongoServer() {
		return new MongoServer(new MemoryBackend());
	}

	@Bean
	public MongoConnectionDetails mongoConnectionDetails(MongoServer mongoServer) {
		// Binding picks the port; the /admintools path names the database.
		ConnectionString connectionString = new ConnectionString(mongoServer.bindAndGetConnectionString() + "/admintools");
		// This bean takes the place of Boot's spring.data.mongodb.* settings.
		return () -> connectionString;
	}

	/**
	 * Saves two news items for the portal whose pid is the first argument and prints its news,
	 * newest first.
	 */
	public static void main(String[] args) {
		String pid = args.length > 0 ? args[0] : "example";
		// No web server: the run saves, prints and closes the context, which also stops the Mongo
		// server.
		try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
				.web(WebApplicationType.NONE).run(args)) {
			NewsService newsService = context.getBean(NewsService.class);
			// One day (86,400,000 ms) earlier, so it prints second. Neither body has a type or
			// pid; saveNews sets both.
			newsService.saveNews(PortalType.PORTAL, pid, news(new Date(System.currentTimeMillis() - 86_400_000L)));
			newsService.saveNews(PortalType.PORTAL, pid, news(new Date()));
			for (News news : newsService.getAllNews(PortalType.PORTAL, pid)) {
				System.out.println("news " + news.getId() + " of " + news.getType() + " " + news.getPid() + " at " + news.getDate());
			}
		}
	}

	private static News news(Date date) {
		News news = new News();
		news.setDate(date);
		return news;
	}
}
