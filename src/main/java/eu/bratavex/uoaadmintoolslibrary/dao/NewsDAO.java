/*
 * Spring Data MongoDB repository for News, queried by portal type and pid. The list query takes a
 * caller-supplied Sort, and the id lookup keeps an id inside one portal.
 */
package eu.bratavex.uoaadmintoolslibrary.dao;

import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.news.News;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface NewsDAO extends MongoRepository<News, String> {

	List<News> findByTypeAndPid(PortalType type, String pid, Sort sort);

	/**
	 * Empty when the id exists but belongs to another type or pid.
	 */
	Optional<News> findByTypeAndPidAndId(PortalType type, String pid, String id);
}
