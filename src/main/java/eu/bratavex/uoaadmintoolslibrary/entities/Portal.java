/*
 * Plain data object naming a portal by pid and PortalType. PortalDAO finds one by pid alone or by
 * type and pid together.
 */
package eu.bratavex.uoaadmintoolslibrary.entities;

public class Portal {

	private String id;
	private String pid;
	private PortalType type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public PortalType getType() {
		return type;
	}

	public void setType(PortalType type) {
		this.type = type;
	}
}
