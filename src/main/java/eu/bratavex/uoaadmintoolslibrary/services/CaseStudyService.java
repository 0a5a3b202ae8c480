/*
 * Serves the case studies of one portal, identified by portal type and pid, through the
 * repository. Reads and deletes look a record up by type, pid and id together, so an id from
 * another portal is reported as not found. A single read can attach up to three related case
 * studies, chosen by scoring badge and tag overlap against the requested one. Saves take type and
 * pid from the arguments before storing.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import eu.bratavex.uoaadmintoolslibrary.dao.CaseStudyDAO;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.caseStudy.CaseStudy;
import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http.NotFoundException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class CaseStudyService {

	private final CaseStudyDAO caseStudyDAO;

	@Autowired
	public CaseStudyService(CaseStudyDAO caseStudyDAO) {
		this.caseStudyDAO = caseStudyDAO;
	}

	public List<CaseStudy> getAllCaseStudies(PortalType portalType, String pid) {
		// Returns the newest first, by the date field.
		return this.caseStudyDAO.findByTypeAndPid(portalType, pid, Sort.by(Sort.Direction.DESC, "date"));
	}

	/**
	 * Upper bound on how many related case studies findRelated returns.
	 */
	private static final int RELATED_LIMIT = 3;

	public CaseStudy getCaseStudyById(PortalType portalType, String pid, String id, boolean related) {
		CaseStudy cs = this.caseStudyDAO
			.findByTypeAndPidAndId(portalType, pid, id)
			.orElseThrow(() -> new NotFoundException("Could not find case study with id: " + id));

		if (related) {
			// The related list is set only on the returned object and is not saved back here.
			cs.setRelatedCaseStudies(findRelated(portalType, pid, cs));
		}

		return cs;
	}

	/**
	 * Find related case studies: top 3 shown case studies from the same portal, excluding the source,
	 * ranked by a score combining badge and capability-tag overlap.
	 */
	private List<CaseStudy> findRelated(PortalType portalType, String pid, CaseStudy source) {
		List<CaseStudy> candidates = this.caseStudyDAO.findRelatedCandidates(
			portalType, pid, source.getId(), Sort.by(Sort.Direction.DESC, "date"));

		Set<String> sourceTags = source.getCapabilityTags() != null
			? source.getCapabilityTags()
			: Collections.emptySet();

		// Stream sorting is stable on this ordered stream, so candidates with equal scores keep
		// the newest-first order from the query before the limit cuts the list to three.
		return candidates.stream()
			.sorted(Comparator.comparingInt((CaseStudy c) -> score(c, source.getBadge(), sourceTags)).reversed())
			.limit(RELATED_LIMIT)
			.collect(Collectors.toList());
	}

	/**
	 * A matching badge adds 2 and each candidate tag also found in the source adds 1, so the same
	 * badge plus two shared tags scores 4. A null source badge never matches.
	 */
	private int score(CaseStudy candidate, String sourceBadge, Set<String> sourceTags) {
		int s = 0;
		if (sourceBadge != null && sourceBadge.equals(candidate.getBadge())) {
			s += 2;
		}
		if (candidate.getCapabilityTags() != null) {
			for (String tag : candidate.getCapabilityTags()) {
				if (sourceTags.contains(tag)) {
					s += 1;
				}
			}
		}
		return s;
	}

	public CaseStudy saveCaseStudy(PortalType portalType, String pid, CaseStudy caseStudy) {
		// Type and pid always come from the arguments and override any values in the body. An id that
		// belongs to another portal's case study throws NotFoundException instead of being overwritten.
		if (caseStudy.getId() != null && this.caseStudyDAO.existsById(caseStudy.getId())
			&& this.caseStudyDAO.findByTypeAndPidAndId(portalType, pid, caseStudy.getId()).isEmpty()) {
			throw new NotFoundException("Could not find case study with id: " + caseStudy.getId());
		}
		caseStudy.setType(portalType);
		caseStudy.setPid(pid);
		// Saving inserts when the id is null or not yet stored, and otherwise replaces the stored
		// document.
		return this.caseStudyDAO.save(caseStudy);
	}

	public void deleteCaseStudy(PortalType portalType, String pid, String id) {
		// Looking the record up within the portal first means only this portal's record can be
		// deleted, and a missing record throws NotFoundException.
		this.caseStudyDAO.delete(this.caseStudyDAO
			.findByTypeAndPidAndId(portalType, pid, id)
			.orElseThrow(() -> new NotFoundException("Could not find case study with id: " + id)));
	}

}
