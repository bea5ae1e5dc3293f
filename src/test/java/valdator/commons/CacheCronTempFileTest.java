package valdator.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import valdator.commons.cache.CacheRemoveCallback;
import valdator.commons.cache.GenericCache;
import valdator.commons.cron.CronBaseTask;
import valdator.commons.cron.CrontabHandler;
import valdator.commons.utils.TempFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

public class CacheCronTempFileTest {

	@Test
	public void cacheDropsEntriesBySizeAndAgeAndCallsBack() throws Exception {
		final Vector removed = new Vector();
		GenericCache cache = GenericCache.getInstance("testCache", 2, 100, 600);
		cache.setCacheRemoveCallback(new CacheRemoveCallback() {
			public boolean removeFromCacheCallback(Object key, Object object, boolean dueToTimer, boolean dueToSize) {
				removed.add(key + (dueToTimer ? ":timer" : "") + (dueToSize ? ":size" : ""));
				return true;
			}
		});
		assertTrue(GenericCache.getInstance("testCache") == cache);
		cache.put("a", "1");
		cache.put("b", "2");
		cache.get("a");
		cache.put("c", "3");
		assertNull("least recently used entry goes first", cache.get("b"));
		assertEquals("1", cache.get("a"));
		assertTrue(removed.toString(), removed.contains("b:size"));
		Thread.sleep(1500);
		assertNull(cache.get("a"));
		assertNull(cache.get("c"));
		assertTrue(removed.toString(), removed.contains("a:timer") && removed.contains("c:timer"));
	}

	static class CountTask extends CronBaseTask {
		int runs = 0;

		public void runTask() {
			runs++;
		}
	}

	@Test
	public void cronSchedulesOnlyTasksDueWithinTheCheckedTime() throws Exception {
		CountTask everyMinute = new CountTask();
		CountTask later = new CountTask();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, 30);
		CrontabHandler.addCronTask("test_every", "* * * * *", everyMinute);
		CrontabHandler.addCronTask("test_later", cal.get(Calendar.MINUTE) + " " + cal.get(Calendar.HOUR_OF_DAY) + " * * *", later);
		Thread.sleep(2500);
		assertNotNull("due within two minutes", everyMinute.getTimer());
		assertNull("due in half an hour", later.getTimer());
		CrontabHandler old = CrontabHandler.handler;
		CrontabHandler.killCrontabHandler();
		CrontabHandler.addCronTask("test_after_kill", "* * * * *", new CountTask());
		assertNotSame("a killed handler is replaced", old, CrontabHandler.handler);
		CrontabHandler.killCrontabHandler();
	}

	@Test
	public void expiredTempFilesAreSwept() throws Exception {
		TempFile.setTempFolder(Files.createTempDirectory("ngfstmp").toString());
		File expiring = TempFile.createTempFile(1);
		File kept = TempFile.createTempFile(600000);
		assertFalse(expiring.equals(kept));
		assertTrue(expiring.createNewFile() && kept.createNewFile());
		Thread.sleep(20);
		TempFile.tempFileInstance.run();
		assertFalse(expiring.exists());
		assertTrue(kept.exists());
	}
}
