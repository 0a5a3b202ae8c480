/*
 * Reads and writes plugin templates and the plugins placed on portal pages, passing storage to
 * PluginTemplateDAO and PluginDAO. Template lists are sorted by each template's order before they
 * are returned, while plugin lists keep repository order. Single lookups throw NotFoundException
 * when the id is absent. Deleting a template also deletes every plugin whose templateId points to
 * it.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import eu.bratavex.uoaadmintoolslibrary.dao.PluginDAO;
import eu.bratavex.uoaadmintoolslibrary.dao.PluginTemplateDAO;
import eu.bratavex.uoaadmintoolslibrary.entities.Page;
import eu.bratavex.uoaadmintoolslibrary.entities.Portal;
import eu.bratavex.uoaadmintoolslibrary.entities.plugin.Plugin;
import eu.bratavex.uoaadmintoolslibrary.entities.plugin.PluginTemplate;
import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http.NotFoundException;

import java.util.Comparator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PluginService {

	private final Logger log = LogManager.getLogger(this.getClass());

	@Autowired
	private PluginTemplateDAO pluginTemplateDAO;

	@Autowired
	private PluginDAO pluginDAO;


	/**
	 * Same as passing a null page: every template, sorted by order.
	 */
	public List<PluginTemplate> getPluginTemplates() {
		return getPluginTemplates(null);
	}

	/**
	 * A null page lists every template; otherwise only that page's. List.sort is stable, so
	 * templates with equal order keep the sequence the repository returned.
	 */
	public List<PluginTemplate> getPluginTemplates(String page) {
		List<PluginTemplate> templates;
		if (page != null) {
			templates = this.pluginTemplateDAO.findByPage(page);
		} else {
			templates = this.pluginTemplateDAO.findAll();
		}
		templates.sort(Comparator.comparingInt(PluginTemplate::getOrder));
		return templates;
	}

	public List<Plugin> getPlugins() {
		return this.pluginDAO.findAll();
	}

	public Plugin getPluginById(String id) {
		return this.pluginDAO.findById(id).orElseThrow(() -> new NotFoundException("Plugin with id: " + id + " not found"));
	}

	public PluginTemplate getPluginTemplateById(String id) {
		return this.pluginTemplateDAO.findById(id).orElseThrow(() -> new NotFoundException("Plugin Template with id: " + id + " not found"));
	}

	public List<Plugin> getPluginsByTemplateId(String id) {
		return this.pluginDAO.findByTemplateId(id);
	}

	public List<PluginTemplate> getPluginTemplatesByPage(Page page) {
		// Templates store the page's id, so only getId() of the Page is used for the query.
		List<PluginTemplate> templates = this.pluginTemplateDAO.findByPage(page.getId());
		templates.sort(Comparator.comparingInt(PluginTemplate::getOrder));
		return templates;
	}

	public List<Plugin> getPluginsByPage(Portal portal, String pageId) {
		// The DAO expects the page first and the pid second; the portal contributes only its pid.
		return this.pluginDAO.findByPageAndPid(pageId, portal.getPid());
	}

	public PluginTemplate savePluginTemplate(PluginTemplate pluginTemplate) {
		return pluginTemplateDAO.save(pluginTemplate);
	}

	public Plugin savePlugin(Plugin plugin) {
		return this.pluginDAO.save(plugin);
	}

	public Plugin updatePluginStatus(String id, String status) {
		// Throws NotFoundException before any write if the id is unknown.
		Plugin plugin = getPluginById(id);
		// parseBoolean is true only for 'true' in any letter case, so 'TRUE' activates the plugin
		// while 'yes', '1' or null deactivate it.
		plugin.setActive(Boolean.parseBoolean(status));
		return this.pluginDAO.save(plugin);
	}

	public void deletePluginTemplate(String id) {
		// The template goes first. Its plugins are then found by templateId and removed one by
		// one, so once the loop completes no plugin points at the deleted template.
		this.pluginTemplateDAO.deleteById(id);
		List<Plugin> plugins = this.pluginDAO.findByTemplateId(id);
		for (Plugin p : plugins) {
			this.pluginDAO.deleteById(p.getId());
		}
	}

	public void deletePlugin(String id) {
		this.pluginDAO.deleteById(id);
	}

}
