/*
 * Spring Data MongoDB repository for Plugin documents, found by page, by page together with pid,
 * or by templateId.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.plugin.Plugin;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PluginDAO extends MongoRepository<Plugin, String> {

	List<Plugin> findByPage(String page);
	/**
	 * Parameters go page first, then pid.
	 */
	List<Plugin> findByPageAndPid(String page, String pid);
	List<Plugin> findByTemplateId(String id);

	void deleteAll();
}
