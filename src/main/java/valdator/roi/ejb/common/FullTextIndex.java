package valdator.roi.ejb.common;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * The full-text index of the repository: one Lucene document per object, its text taken from the
 * object's getParseableForIndexXml. The index lies in the folder of the IndexPath setting. Changes
 * made in a transaction reach the index when it is committed.
 */
public class FullTextIndex {

	private static Directory directory() throws Exception {
		return FSDirectory.open(new File(new RoiProperties().getIndexPath()));
	}

	private static StandardAnalyzer analyzer() {
		return new StandardAnalyzer(Version.LUCENE_29);
	}

	/**
	 * indexes the object's XML text (tags and entities taken out) in place of its earlier text,
	 * with the fields the web UI's searches ask: the unique names of its class and superclasses
	 * ("ancestors", e.g. ancestors:FOLDEROBJECT) and each string attribute under its lower-case
	 * name (e.g. name:report, givenname:anna)
	 */
	public static void index(GlobalObjectClientBean bean, RoiClass cls) throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		StringBuilder ancestors = new StringBuilder();
		for (RoiClass c : cls.getChain()) {
			ancestors.append(c.getUniqueName()).append(' ');
		}
		fields.put("ancestors", ancestors.toString());
		for (RoiClass.Attribute attribute : cls.getEffectiveAttributes()) {
			Object value = "STRING".equals(attribute.getDataType()) ? bean.getAttribute(attribute.getName()).getAttributeValue() : null;
			if (value != null) {
				fields.put(attribute.getName().toLowerCase(), value.toString());
			}
		}
		long id = bean.getId().longValue();
		String xml = bean.getParseableForIndexXml();
		RoiDatabase.afterCommit(() -> write(id, xml, fields));
	}

	private static synchronized Object write(long id, String xml, Map<String, String> fields) throws Exception {
		String text = xml.replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		Document document = new Document();
		document.add(new Field("id", String.valueOf(id), Field.Store.YES, Field.Index.NOT_ANALYZED));
		document.add(new Field("content", text, Field.Store.NO, Field.Index.ANALYZED));
		for (Map.Entry<String, String> field : fields.entrySet()) {
			document.add(new Field(field.getKey(), field.getValue(), Field.Store.NO, Field.Index.ANALYZED));
		}
		IndexWriter writer = new IndexWriter(directory(), analyzer(), IndexWriter.MaxFieldLength.UNLIMITED);
		try {
			writer.updateDocument(new Term("id", String.valueOf(id)), document);
		} finally {
			writer.close();
		}
		return null;
	}

	public static void remove(long id) throws Exception {
		RoiDatabase.afterCommit(() -> removeNow(id));
	}

	private static synchronized Object removeNow(long id) throws Exception {
		IndexWriter writer = new IndexWriter(directory(), analyzer(), IndexWriter.MaxFieldLength.UNLIMITED);
		try {
			writer.deleteDocuments(new Term("id", String.valueOf(id)));
		} finally {
			writer.close();
		}
		return null;
	}

	/**
	 * the ids of the objects that match the query (Lucene query syntax), best first; a malformed
	 * query throws Lucene's ParseException
	 */
	public static synchronized List<Long> search(String query, int max) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		if (!new File(new RoiProperties().getIndexPath()).exists()) {
			new QueryParser(Version.LUCENE_29, "content", analyzer()).parse(query);
			return ids;
		}
		IndexSearcher searcher = new IndexSearcher(directory(), true);
		try {
			for (ScoreDoc hit : searcher.search(new QueryParser(Version.LUCENE_29, "content", analyzer()).parse(query), max).scoreDocs) {
				ids.add(Long.valueOf(searcher.doc(hit.doc).get("id")));
			}
		} finally {
			searcher.close();
		}
		return ids;
	}
}
