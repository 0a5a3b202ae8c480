package eu.bratavex.uoaadmintoolslibrary.services;

import eu.bratavex.uoaadmintoolslibrary.dao.NewsDAO;
import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;
import eu.bratavex.uoaadmintoolslibrary.entities.news.News;
import eu.bratavex.uoaauthorizationlibrary.authorization.exceptions.http.NotFoundException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class NewsService {

	private final NewsDAO dao;

	@Autowired
	public NewsService(NewsDAO dao) {
		this.dao = dao;
	}

	/**
	 * Newest first, sorted by date descending.
	 */
	public List<News> getAllNews(PortalType portalType, String pid) {
		return dao.findByTypeAndPid(portalType, pid, Sort.by(Sort.Direction.DESC, "date"));
	}

	/**
	 * Type and pid come from the arguments and overwrite any values in the body, so news cannot be
	 * saved under another portal. An id that belongs to another portal's news throws
	 * NotFoundException instead of being overwritten.
	 */
	public News saveNews(PortalType portalType, String pid, News news) {
		if (news.getId() != null && dao.existsById(news.getId()) && dao.findByTypeAndPidAndId(portalType, pid, news.getId()).isEmpty()) {
			throw new NotFoundException("Could not find news with id: " + news.getId());
		}
		news.setType(portalType);
		news.setPid(pid);
		return dao.save(news);
	}

	public void deleteNews(PortalType portalType, String pid, String id) {
		// Throws NotFoundException when the id does not exist under this portal type and pid.
		dao.delete(dao.findByTypeAndPidAndId(portalType, pid, id).orElseThrow(() -> new NotFoundException("Could not find news with id: " + id)));
	}
}
