/*
 * Holds only an id. getPluginTemplatesByPage matches templates whose page equals this id.
 */
package eu.bratavex.uoaadmintoolslibrary.entities;

public class Page {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
