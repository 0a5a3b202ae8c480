/*
 * Checks that NewsService saves, lists and deletes news under a portal given by type and pid.
 * NewsDAO is used to look at the stored state directly. The single test covers the whole cycle,
 * including that saving or deleting through the wrong portal type throws NotFoundException and
 * leaves the stored item unchanged.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.bratavex.uoaadmintoolslibrary.dao.NewsDAO;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.news.News;
import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http.NotFoundException;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class NewsServiceTest {

	@Autowired
	private NewsService newsService;

	@Autowired
	private NewsDAO newsDAO;

	@Test
	void savesUnderThePortalListsNewestFirstAndDeletesOnlyWithinThePortal() {
		News body = news(1000);
		// The body's type and pid are both overwritten by the save, as the first two asserts show.
		body.setType(PortalType.PROJECT);
		body.setPid("other");
		News older = newsService.saveNews(PortalType.PORTAL, "news", body);
		News newer = newsService.saveNews(PortalType.PORTAL, "news", news(2000));
		// Same pid with another type is a separate portal, so this item is absent from the PORTAL
		// list.
		newsService.saveNews(PortalType.COMMUNITY, "news", news(3000));

		assertEquals(PortalType.PORTAL, older.getType());
		assertEquals("news", older.getPid());
		// Dates are 2000 and 1000 milliseconds, so the list is newest first: newer, then older.
		assertEquals(List.of(newer.getId(), older.getId()),
				newsService.getAllNews(PortalType.PORTAL, "news").stream().map(News::getId).toList());

		assertThrows(NotFoundException.class, () -> newsService.saveNews(PortalType.COMMUNITY, "news", newer));
		// The failed save under COMMUNITY left the stored type as PORTAL.
		assertEquals(PortalType.PORTAL, newsDAO.findById(newer.getId()).orElseThrow().getType());
		assertThrows(NotFoundException.class, () -> newsService.deleteNews(PortalType.COMMUNITY, "news", newer.getId()));
		assertTrue(newsDAO.existsById(newer.getId()));
		newsService.deleteNews(PortalType.PORTAL, "news", newer.getId());
		assertFalse(newsDAO.existsById(newer.getId()));
	}

	private static News news(long date) {
		News news = new News();
		news.setDate(new Date(date));
		return news;
	}
}
