/*
 * Data object for a case study owned by one portal, given by type and pid. The service stamps both
 * on save and lists a portal's studies newest first by date. When asked, it fills
 * relatedCaseStudies with up to three other shown studies of the same portal, ranked by badge and
 * shared capability tags. Otherwise the list stays null.
 */
package eu.bratavex.uoaadmintoolslibrary.entities.caseStudy;

import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.springframework.data.annotation.Transient;

public class CaseStudy {

	private String id;
	/**
	 * Overwritten with the portal's type on save, so a caller's value here is ignored, as the
	 * service test shows.
	 */
	private PortalType type;
	private String pid;
	private Date date;
	/**
	 * Only studies with show set to true are candidates for another study's related list.
	 */
	private boolean show;
	private String badge;
	/**
	 * Compared with the source study's tags when ranking related studies. The tests also save a
	 * study whose set is null.
	 */
	private Set<String> capabilityTags;
	// Computed on each read, never stored.
	@Transient
	private List<CaseStudy> relatedCaseStudies;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PortalType getType() {
		return type;
	}

	public void setType(PortalType type) {
		this.type = type;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean getShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public Set<String> getCapabilityTags() {
		return capabilityTags;
	}

	public void setCapabilityTags(Set<String> capabilityTags) {
		this.capabilityTags = capabilityTags;
	}

	public List<CaseStudy> getRelatedCaseStudies() {
		return relatedCaseStudies;
	}

	public void setRelatedCaseStudies(List<CaseStudy> relatedCaseStudies) {
		this.relatedCaseStudies = relatedCaseStudies;
	}
}
