/*
 * Spring Data MongoDB repository for PluginTemplate documents; findByPage returns those whose page
 * field equals the argument, in no defined order.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.plugin.PluginTemplate;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PluginTemplateDAO extends MongoRepository<PluginTemplate, String> {

	List<PluginTemplate> findByPage(String page);

	void deleteAll();
}
