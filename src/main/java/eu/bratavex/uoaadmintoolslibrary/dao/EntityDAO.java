/*
 * Spring Data MongoDB repository for Entity documents keyed by String id, adding single-result
 * lookups by pid and by name.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.Entity;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EntityDAO extends MongoRepository<Entity, String> {

	/**
	 * Returns null when no document has this pid.
	 */
	Entity findByPid(String pid);
	Entity findByName(String name);

	void deleteAll();
}
