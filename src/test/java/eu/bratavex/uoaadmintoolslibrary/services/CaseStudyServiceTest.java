/*
 * Exercises CaseStudyService against the test context's database: saving under a portal, listing,
 * reading, updating, deleting and building the related list. Every call names a portal by type and
 * pid. The asserts check that reading, saving or deleting a study through a portal it does not
 * belong to throws NotFoundException and leaves the stored study in place. The two tests use
 * different pids, so neither one's documents appear in the other's lists.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.bratavex.uoaadmintoolslibrary.dao.CaseStudyDAO;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.caseStudy.CaseStudy;
import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http.NotFoundException;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class CaseStudyServiceTest {

	@Autowired
	private CaseStudyService caseStudyService;

	@Autowired
	private CaseStudyDAO caseStudyDAO;

	@Test
	void savesListsGetsAndDeletesWithinThePortal() {
		CaseStudy body = caseStudy("cases", 1000, true, null);
		// The body carries PROJECT, but the save stamps the portal's type, checked below.
		body.setType(PortalType.PROJECT);
		CaseStudy older = caseStudyService.saveCaseStudy(PortalType.PORTAL, "cases", body);
		CaseStudy newer = caseStudyService.saveCaseStudy(PortalType.PORTAL, "cases", caseStudy("other", 2000, false, null));

		assertEquals(PortalType.PORTAL, older.getType());
		assertEquals("cases", newer.getPid());
		// Dates are 1000 and 2000 milliseconds and the list is newest first, so newer precedes
		// older.
		assertEquals(List.of(newer.getId(), older.getId()), ids(caseStudyService.getAllCaseStudies(PortalType.PORTAL, "cases")));
		// With the related flag false, the related list stays null rather than becoming empty.
		assertNull(caseStudyService.getCaseStudyById(PortalType.PORTAL, "cases", older.getId(), false).getRelatedCaseStudies());
		assertThrows(NotFoundException.class, () -> caseStudyService.getCaseStudyById(PortalType.PORTAL, "elsewhere", older.getId(), false));
		// Saving an existing study under another pid throws instead of storing it there.
		assertThrows(NotFoundException.class, () -> caseStudyService.saveCaseStudy(PortalType.PORTAL, "elsewhere", older));
		older.setBadge("updated");
		// Same id and same portal: the save updates the stored study, as the next read shows.
		caseStudyService.saveCaseStudy(PortalType.PORTAL, "cases", older);
		assertEquals("updated", caseStudyService.getCaseStudyById(PortalType.PORTAL, "cases", older.getId(), false).getBadge());

		// A wrong type with the right pid also throws, and the next assert shows the document
		// survived.
		assertThrows(NotFoundException.class, () -> caseStudyService.deleteCaseStudy(PortalType.COMMUNITY, "cases", older.getId()));
		assertTrue(caseStudyDAO.existsById(older.getId()));
		caseStudyService.deleteCaseStudy(PortalType.PORTAL, "cases", older.getId());
		assertFalse(caseStudyDAO.existsById(older.getId()));
	}

	@Test
	void ranksAtMostThreeShownRelatedCaseStudiesByBadgeThenSharedTags() {
		// Source: badge gold, tags x and y, date 5000. The other studies are scored against it.
		CaseStudy source = save("related", 5000, true, "gold", "x", "y");
		CaseStudy badgeAndTag = save("related", 1000, true, "gold", "x");
		CaseStudy twoTagsNewer = save("related", 3000, true, "silver", "x", "y");
		CaseStudy badgeOnlyOlder = save("related", 500, true, "gold");
		// Silver with tag y only: one shared tag and no badge match. It is left out of the three.
		save("related", 4000, true, "silver", "y");
		// Matches the badge and both tags but has show set to false, so it is excluded.
		save("related", 6000, false, "gold", "x", "y");
		// Same badge and tags but another pid, so it is outside the portal.
		save("elsewhere", 6000, true, "gold", "x", "y");

		CaseStudy found = caseStudyService.getCaseStudyById(PortalType.PORTAL, "related", source.getId(), true);

		// Expected order: gold with x, then silver with x and y, then gold with no tags. The
		// source itself is never listed.
		assertEquals(List.of(badgeAndTag.getId(), twoTagsNewer.getId(), badgeOnlyOlder.getId()), ids(found.getRelatedCaseStudies()));
	}

	private CaseStudy save(String pid, long date, boolean show, String badge, String... tags) {
		// The tags arrive as varargs, so calling with none stores an empty set rather than null.
		return caseStudyService.saveCaseStudy(PortalType.PORTAL, pid, caseStudy(badge, date, show, Set.of(tags)));
	}

	private static CaseStudy caseStudy(String badge, long date, boolean show, Set<String> tags) {
		CaseStudy caseStudy = new CaseStudy();
		caseStudy.setBadge(badge);
		caseStudy.setDate(new Date(date));
		caseStudy.setShow(show);
		caseStudy.setCapabilityTags(tags);
		return caseStudy;
	}

	private static List<String> ids(List<CaseStudy> caseStudies) {
		return caseStudies.stream().map(CaseStudy::getId).toList();
	}
}
