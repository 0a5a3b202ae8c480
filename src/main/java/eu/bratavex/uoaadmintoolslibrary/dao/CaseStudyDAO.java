/*
 * Spring Data MongoDB repository for case studies that scopes every lookup by portal type and pid;
 * the finder names define the queries, except the hand-written query for related candidates.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.caseStudy.CaseStudy;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface CaseStudyDAO extends MongoRepository<CaseStudy, String> {

    List<CaseStudy> findByTypeAndPid(PortalType type, String pid, Sort sort);

    Optional<CaseStudy> findByTypeAndPidAndId(PortalType type, String pid, String id);

    /**
     * Positional parameters fill in type, pid and the excluded id, and only documents with show
     * set to true are returned.
     */
    @Query("{ 'type': ?0, 'pid': ?1, '_id': { $ne: ?2 }, 'show': true }")
    List<CaseStudy> findRelatedCandidates(PortalType type, String pid, String excludeId, Sort sort);

}
