/*
 * Data object linking one portal, by pid, to a PluginTemplate on a page through templateId.
 * Deleting the template deletes every plugin whose templateId names it, as the service test shows.
 */
package eu.bratavex.uoaadmintoolslibrary.entities.plugin;

public class Plugin {

	private String id;
	private String page;
	private String pid;
	private String templateId;
	/**
	 * Changed by updatePluginStatus. Per its test, the status string TRUE sets it to true, while
	 * yes or null give false.
	 */
	private boolean active;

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
