/*
 * Spring Data MongoDB repository for Portal documents, listed by type or looked up by pid, either
 * alone or together with type.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.Portal;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;

import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PortalDAO extends MongoRepository<Portal, String> {
	List<Portal> findByType(PortalType type);
	Optional<Portal> findByPid(String pid);
	/**
	 * Empty when the pid exists but under a different type.
	 */
	Optional<Portal> findByTypeAndPid(PortalType type, String pid);

	void deleteAll();
}
