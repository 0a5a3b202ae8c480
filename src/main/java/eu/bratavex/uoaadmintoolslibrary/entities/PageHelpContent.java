/*
 * Plain data object for help content on a page of a portal. Placement and order fix its position,
 * and isActive and isPriorTo filter it. The DAO finders filter on portal, placement and both
 * flags, and sort by order within one placement, or by placement and then order across placements.
 */
package eu.bratavex.uoaadmintoolslibrary.entities;

public class PageHelpContent {

	private String id;
	private String portal;
	private String page;
	private String placement;
	private int order;
	private boolean isActive;
	private boolean isPriorTo;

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

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPlacement() {
		return placement;
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean getIsPriorTo() {
		return isPriorTo;
	}

	public void setIsPriorTo(boolean isPriorTo) {
		this.isPriorTo = isPriorTo;
	}
}
