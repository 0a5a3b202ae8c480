/*
 * Checks the derived query methods of four DAOs against the test context's in-memory database.
 * Each test saves a few documents through helpers that fix their portal values, then compares the
 * ids returned by a finder, so result order is part of what is checked. All tests share one
 * database. Two of them empty their collections first, while the div test writes under the portal
 * value div, which only it uses.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.bratavex.uoaadmintoolslibrary.entities.DivHelpContent;
import eu.bratavex.uoaadmintoolslibrary.entities.Entity;
import eu.bratavex.uoaadmintoolslibrary.entities.PageHelpContent;
import eu.bratavex.uoaadmintoolslibrary.entities.Portal;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class FinderTest {

	@Autowired
	private PageHelpContentDAO pageHelpContentDAO;

	@Autowired
	private DivHelpContentDAO divHelpContentDAO;

	@Autowired
	private PortalDAO portalDAO;

	@Autowired
	private EntityDAO entityDAO;

	@Test
	void ordersPageHelpContentsByOrderWithinAPlacementAndByPlacementOtherwise() {
		// Emptied first because the asserts compare whole id lists, and documents left from an
		// earlier run of this class in the same context would add ids.
		pageHelpContentDAO.deleteAll();
		PageHelpContent topSecond = pageHelpContent("top", 2, true);
		PageHelpContent topFirst = pageHelpContent("top", 1, true);
		PageHelpContent bottom = pageHelpContent("bottom", 3, true);
		// Inactive with order 0, so it would sort ahead of the others if the isActive filter were
		// ignored. Both asserts leave it out.
		pageHelpContent("top", 0, false);

		// Only active, prior items placed at top: order 1 comes before order 2, although it was
		// saved second.
		assertEquals(List.of(topFirst.getId(), topSecond.getId()), pageIds(
				pageHelpContentDAO.findByPortalAndPlacementAndIsActiveAndIsPriorToOrderByOrderAsc("help", "top", true, true)));
		// Placement sorts first, so bottom with order 3 precedes both top items, whose orders are
		// 1 and 2.
		assertEquals(List.of(bottom.getId(), topFirst.getId(), topSecond.getId()), pageIds(
				pageHelpContentDAO.findByPortalAndIsActiveAndIsPriorToOrderByPlacementAscOrderAsc("help", true, true)));
	}

	@Test
	void findsDivHelpContentsWithinAPortal() {
		DivHelpContent active = divHelpContent("x", true);
		DivHelpContent inactive = divHelpContent("y", false);

		// The divId filter returns only x, and the active flag filters in both directions: false
		// below gives only y.
		assertEquals(List.of(active.getId()), divIds(divHelpContentDAO.findByPortalAndDivIdAndIsActive("div", "x", true)));
		assertEquals(List.of(inactive.getId()), divIds(divHelpContentDAO.findByPortalAndIsActive("div", false)));
		// The Optional is empty for the same id under another portal, so the id alone does not
		// find the document.
		assertTrue(divHelpContentDAO.findByIdAndPortal(active.getId(), "div").isPresent());
		assertTrue(divHelpContentDAO.findByIdAndPortal(active.getId(), "another").isEmpty());
	}

	@Test
	void findsPortalsByPidAndTypeAndEntitiesByPid() {
		// Both collections are emptied so each pid lookup sees the single document saved here.
		portalDAO.deleteAll();
		entityDAO.deleteAll();
		Portal portal = new Portal();
		portal.setPid("pid");
		portal.setType(PortalType.COMMUNITY);
		portalDAO.save(portal);
		Entity entity = new Entity();
		entity.setPid("pid");
		entityDAO.save(entity);

		assertTrue(portalDAO.findByTypeAndPid(PortalType.COMMUNITY, "pid").isPresent());
		// Type is part of the key: the COMMUNITY portal is not found when looked up as PORTAL.
		assertTrue(portalDAO.findByTypeAndPid(PortalType.PORTAL, "pid").isEmpty());
		// PortalDAO.findByPid returns an Optional, while EntityDAO.findByPid returns the entity or
		// null, as the last assert shows.
		assertEquals(PortalType.COMMUNITY, portalDAO.findByPid("pid").orElseThrow().getType());
		assertEquals(entity.getId(), entityDAO.findByPid("pid").getId());
		assertNull(entityDAO.findByPid("none"));
	}

	/**
	 * Saves an item under portal help with isPriorTo set to true and returns the saved copy. Its
	 * id, set by the store, is what the asserts compare.
	 */
	private PageHelpContent pageHelpContent(String placement, int order, boolean isActive) {
		PageHelpContent content = new PageHelpContent();
		content.setPortal("help");
		content.setPlacement(placement);
		content.setOrder(order);
		content.setIsActive(isActive);
		content.setIsPriorTo(true);
		return pageHelpContentDAO.save(content);
	}

	private DivHelpContent divHelpContent(String divId, boolean isActive) {
		DivHelpContent content = new DivHelpContent();
		content.setPortal("div");
		content.setDivId(divId);
		content.setIsActive(isActive);
		return divHelpContentDAO.save(content);
	}

	private static List<String> pageIds(List<PageHelpContent> contents) {
		return contents.stream().map(PageHelpContent::getId).toList();
	}

	private static List<String> divIds(List<DivHelpContent> contents) {
		return contents.stream().map(DivHelpContent::getId).toList();
	}
}
