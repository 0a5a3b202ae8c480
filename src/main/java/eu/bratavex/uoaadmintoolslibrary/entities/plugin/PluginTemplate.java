/*
 * Data object for a plugin template on a page. The service lists templates by ascending order,
 * either across all pages or for one page.
 */
package eu.bratavex.uoaadmintoolslibrary.entities.plugin;

public class PluginTemplate {

	private String id;
	private String page;
	private int order;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
