/*
 * Plain data object for help content tied to one element, by divId, inside a portal.
 * DivHelpContentDAO finds items by portal, divId and isActive, or by id and portal.
 */
package eu.bratavex.uoaadmintoolslibrary.entities;

public class DivHelpContent {

	private String id;
	private String portal;
	private String divId;
	private boolean isActive;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	public String getDivId() {
		return divId;
	}

	public void setDivId(String divId) {
		this.divId = divId;
	}

	/**
	 * The isActive spelling of this pair is the property name that the DAO finders, such as
	 * findByPortalAndIsActive, refer to.
	 */
	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
}
