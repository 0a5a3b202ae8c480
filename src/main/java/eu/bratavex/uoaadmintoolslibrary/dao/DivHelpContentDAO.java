/*
 * Spring Data MongoDB repository for DivHelpContent documents keyed by String id. Each finder is
 * derived from its name and matches the named fields by equality, so callers filter on any mix of
 * portal, divId and isActive by picking the method that names exactly those fields.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.DivHelpContent;

import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DivHelpContentDAO extends MongoRepository<DivHelpContent, String> {

	List<DivHelpContent> findByPortal(String portal);
	List<DivHelpContent> findByDivId(String divId);
	List<DivHelpContent> findByIsActive(boolean isActive);
	List<DivHelpContent> findByPortalAndDivId(String portal, String divId);
	List<DivHelpContent> findByPortalAndIsActive(String portal, boolean isActive);
	List<DivHelpContent> findByDivIdAndIsActive(String divId, boolean isActive);
	List<DivHelpContent> findByPortalAndDivIdAndIsActive(String portal, String divId, boolean isActive);
	/**
	 * Empty unless the document with this id also carries the given portal, which keeps an id
	 * lookup inside one portal.
	 */
	Optional<DivHelpContent> findByIdAndPortal(String id, String portal);
	void deleteAll();
}
