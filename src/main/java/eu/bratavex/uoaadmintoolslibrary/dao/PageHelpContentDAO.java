/*
 * Spring Data MongoDB repository for PageHelpContent, with one derived finder per combination of
 * the portal, page, placement, isActive and isPriorTo filters. Each method matches its named
 * fields by equality, so leaving a filter out means calling the method that omits it rather than
 * passing a wildcard. The database returns results already sorted: by order when a single
 * placement is fixed, or by placement and then order when placement is free.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.PageHelpContent;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PageHelpContentDAO extends MongoRepository<PageHelpContent, String> {

	/**
	 * All four filters are fixed, so only one placement's entries come back, in ascending order
	 * value.
	 */
	List<PageHelpContent> findByPortalAndPlacementAndIsActiveAndIsPriorToOrderByOrderAsc(String portal,
	                                                                                     String placement,
	                                                                                     boolean isActive,
	                                                                                     boolean isPriorTo);
	List<PageHelpContent> findByPortalAndPlacementAndIsActiveOrderByOrderAsc(String portal,
	                                                                         String placement,
	                                                                         boolean isActive);
	List<PageHelpContent> findByPortalAndPlacementAndIsPriorToOrderByOrderAsc(String portal,
	                                                                          String placement,
	                                                                          boolean isPriorTo);
	/**
	 * Placement is not fixed here, so sorting puts placement first and groups entries that share
	 * it, each group ordered by order; with placements bottom and top this gives (bottom,1),
	 * (bottom,2), (top,1).
	 */
	List<PageHelpContent> findByPortalAndIsActiveAndIsPriorToOrderByPlacementAscOrderAsc(String portal,
	                                                                                     boolean isActive,
	                                                                                     boolean isPriorTo);
	List<PageHelpContent> findByPlacementAndIsActiveAndIsPriorToOrderByOrderAsc(String placement,
	                                                                             boolean isActive,
	                                                                             boolean isPriorTo);
	List<PageHelpContent> findByPortalAndPlacementOrderByOrderAsc(String portal, String placement);
	List<PageHelpContent> findByPortalAndIsActiveOrderByPlacementAscOrderAsc(String portal, boolean isActive);
	List<PageHelpContent> findByPortalAndIsPriorToOrderByPlacementAscOrderAsc(String portal, boolean isPriorTo);
	List<PageHelpContent> findByPlacementAndIsActiveOrderByOrderAsc(String placement, boolean isActive);
	List<PageHelpContent> findByPlacementAndIsPriorToOrderByOrderAsc(String placement, boolean isPriorTo);
	List<PageHelpContent> findByIsActiveAndIsPriorToOrderByPlacementAscOrderAsc(boolean isActive, boolean isPriorTo);
	List<PageHelpContent> findByPortalOrderByPlacementAscOrderAsc(String portal);
	/**
	 * The only finder that filters on page; it spans every placement, active state and isPriorTo
	 * value of that page.
	 */
	List<PageHelpContent> findByPortalAndPageOrderByPlacementAscOrderAsc(String portal, String page);
	List<PageHelpContent> findByPlacementOrderByOrderAsc(String placement);
	List<PageHelpContent> findByIsActiveOrderByPlacementAscOrderAsc(boolean isActive);
	List<PageHelpContent> findByIsPriorToOrderByPlacementAscOrderAsc(boolean isPriorTo);
	/**
	 * No filter at all: every document, grouped by placement and then ordered by order within each
	 * group.
	 */
	List<PageHelpContent> findAllByOrderByPlacementAscOrderAsc();


	void deleteAll();
}
