/*
 * Checks PluginService's template and plugin queries, the deletion cascade from a template to its
 * plugins, and status parsing against the test database. Before each test, both collections are
 * emptied and three templates are saved. Two are on page home, with orders 2 and 1, and one is on
 * page about, with order 0. Because they are saved out of order, the sorted results show sorting
 * rather than insertion order.
 */
package eu.bratavex.uoaadmintoolslibrary.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.bratavex.uoaadmintoolslibrary.dao.PluginDAO;
import eu.bratavex.uoaadmintoolslibrary.dao.PluginTemplateDAO;
import eu.bratavex.uoaadmintoolslibrary.entities.Page;
import eu.bratavex.uoaadmintoolslibrary.entities.Portal;
import eu.bratavex.uoaadmintoolslibrary.entities.plugin.Plugin;
import eu.bratavex.uoaadmintoolslibrary.entities.plugin.PluginTemplate;
import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http.NotFoundException;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class PluginServiceTest {

	@Autowired
	private PluginService pluginService;

	@Autowired
	private PluginDAO pluginDAO;

	@Autowired
	private PluginTemplateDAO pluginTemplateDAO;

	private PluginTemplate second;
	private PluginTemplate first;
	private PluginTemplate otherPage;

	@BeforeEach
	void templates() {
		// Plugins are cleared along with templates, since plugins left by the other test would
		// change the count from getPlugins.
		pluginDAO.deleteAll();
		pluginTemplateDAO.deleteAll();
		second = pluginService.savePluginTemplate(template("home", 2));
		first = pluginService.savePluginTemplate(template("home", 1));
		otherPage = pluginService.savePluginTemplate(template("about", 0));
	}

	@Test
	void listsTemplatesByOrderAndDeletesTheirPlugins() {
		Page home = new Page();
		home.setId("home");
		// All templates by ascending order: about with 0, then home with 1, then home with 2.
		assertEquals(ids(List.of(otherPage, first, second)), ids(pluginService.getPluginTemplates()));
		assertEquals(ids(List.of(first, second)), ids(pluginService.getPluginTemplates("home")));
		// A Page whose id is home gives the same home-only list as the page string does.
		assertEquals(ids(List.of(first, second)), ids(pluginService.getPluginTemplatesByPage(home)));
		assertEquals(second.getId(), pluginService.getPluginTemplateById(second.getId()).getId());
		// A missing id throws NotFoundException instead of returning null.
		assertThrows(NotFoundException.class, () -> pluginService.getPluginTemplateById("missing"));

		Plugin ofSecond = pluginService.savePlugin(plugin("home", "a", second.getId()));
		Plugin ofFirst = pluginService.savePlugin(plugin("home", "a", first.getId()));
		// Deleting the second template removes it and its plugin only. The first template's plugin
		// stays, as the last assert shows.
		pluginService.deletePluginTemplate(second.getId());
		assertFalse(pluginTemplateDAO.existsById(second.getId()));
		assertFalse(pluginDAO.existsById(ofSecond.getId()));
		assertTrue(pluginDAO.existsById(ofFirst.getId()));
	}

	@Test
	void findsPluginsAndActivatesOnlyOnTrue() {
		Plugin inPortal = pluginService.savePlugin(plugin("home", "a", first.getId()));
		// Pid b with the second template, so it falls outside both filtered queries below.
		Plugin inOtherPortal = pluginService.savePlugin(plugin("home", "b", second.getId()));
		Portal portal = new Portal();
		portal.setPid("a");

		assertEquals(2, pluginService.getPlugins().size());
		assertEquals(inOtherPortal.getPid(), pluginService.getPluginById(inOtherPortal.getId()).getPid());
		assertThrows(NotFoundException.class, () -> pluginService.getPluginById("missing"));
		assertEquals(List.of(inPortal.getId()), pluginService.getPluginsByTemplateId(first.getId()).stream().map(Plugin::getId).toList());
		// getPluginsByPage matches on the portal's pid: pid a with page home gives only the first
		// plugin.
		assertEquals(List.of(inPortal.getId()), pluginService.getPluginsByPage(portal, "home").stream().map(Plugin::getId).toList());

		// Status TRUE in capitals activates the plugin and is stored, as the DAO read confirms.
		// yes and null both give false.
		assertTrue(pluginService.updatePluginStatus(inPortal.getId(), "TRUE").isActive());
		assertTrue(pluginDAO.findById(inPortal.getId()).orElseThrow().isActive());
		assertFalse(pluginService.updatePluginStatus(inPortal.getId(), "yes").isActive());
		assertFalse(pluginService.updatePluginStatus(inPortal.getId(), null).isActive());
	}

	private static PluginTemplate template(String page, int order) {
		PluginTemplate template = new PluginTemplate();
		template.setPage(page);
		template.setOrder(order);
		return template;
	}

	/**
	 * Builds an unsaved plugin, leaving its id to be assigned by savePlugin.
	 */
	private static Plugin plugin(String page, String pid, String templateId) {
		Plugin plugin = new Plugin();
		plugin.setPage(page);
		plugin.setPid(pid);
		plugin.setTemplateId(templateId);
		return plugin;
	}

	private static List<String> ids(List<PluginTemplate> templates) {
		return templates.stream().map(PluginTemplate::getId).toList();
	}
}
