/*
 * Checks ComplaintDao's complaint, speed and push tables against the database of a fresh
 * Robolectric application. complaint builds rows that differ only in call id and call quality. The
 * tests insert rows, run the DAO's queries, updates and deletes, and read the results back. They
 * check the filters, the newest-first ordering and that an update or delete touches only its own
 * row.
 */
package com.example.MobileSignal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.bean.SpeedBean;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComplaintDaoTest {

    private ComplaintDao dao;

    @Before
    public void setUp() {
        // The helper is a process-wide singleton; each test gets a fresh application and database.
        DatabaseHelper.instance = null;
        // The DAO is created only after the singleton is cleared, so it opens a new database.
        dao = new ComplaintDao(RuntimeEnvironment.getApplication());
    }

    /**
     * The call id is also used as the start time, so the numeric ids double as the times
     * queryComplaintsAfter filters and sorts on.
     */
    private ComplaInfoBean complaint(String callId, String quality) {
        ComplaInfoBean bean = new ComplaInfoBean();
        bean.setCallId(callId);
        bean.setStartTime(callId);
        bean.setCallQuality(quality);
        bean.setProStatus("2");
        bean.setComDataType("1");
        bean.setComplaintStatus("1");
        bean.setAddress("addr " + callId);
        bean.setSubTime(42L);
        bean.setUserCallTime(7L);
        return bean;
    }

    @Test
    public void insertedComplaintIsFoundByCallId() {
        dao.insertComplaint(complaint("1000", "good"));

        ComplaInfoBean found = dao.findByCallId("1000");
        assertEquals("addr 1000", found.getAddress());
        assertEquals("good", found.getCallQuality());
        assertEquals(42L, found.getSubTime());
        // An unknown call id gives null rather than an empty bean.
        assertNull(dao.findByCallId("2000"));
    }

    @Test
    public void complaintsAreFilteredByStartAndQuality() {
        dao.insertComplaint(complaint("1000", "good"));
        dao.insertComplaint(complaint("3000", "good"));
        dao.insertComplaint(complaint("4000", "poor"));

        // With a start after 2000 and quality "good", "1000" is excluded by its time and "4000" by
        // its quality, which leaves only "3000".
        List<ComplaInfoBean> after = dao.queryComplaintsAfter(1, 1, 2000L, "good");
        assertEquals(1, after.size());
        assertEquals("3000", after.get(0).getCallId());
        // no filter: all three, newest start time first
        List<ComplaInfoBean> all = dao.queryComplaintsAfter(0, 0, 0L, null);
        assertEquals(3, all.size());
        assertEquals("4000", all.get(0).getCallId());
    }

    @Test
    public void deleteByCallIdRemovesOnlyThatCall() {
        dao.insertComplaint(complaint("1000", "good"));
        dao.insertComplaint(complaint("3000", "good"));

        dao.deleteByCallId("1000");

        assertNull(dao.findByCallId("1000"));
        // Only the row for "3000" remains among the valid complaints.
        assertEquals(1, dao.getValidComplaints().size());
    }

    @Test
    public void speedResultsAreListedNewestFirst() {
        for (String down : new String[] {"1.5", "2.5"}) {
            SpeedBean speed = new SpeedBean();
            speed.setDownSpeed(down);
            speed.setUpSpeed("0.5");
            speed.setwIP("10.0.0.1");
            dao.insertSpeed(speed);
        }

        List<SpeedBean> speeds = dao.queryAllSpeeds();
        assertEquals(2, speeds.size());
        // The second insert comes back first, and wIP survives the round trip.
        assertEquals("2.5", speeds.get(0).getDownSpeed());
        assertEquals("10.0.0.1", speeds.get(1).getwIP());
    }

    @Test
    public void pushMessageIsMarkedRead() {
        for (String id : new String[] {"p1", "p2"}) {
            PushBean push = new PushBean();
            push.setPushId(id);
            push.setPushTitile("title " + id);
            push.setPushState("1");
            dao.insertPush(push);
        }
        List<PushBean> pushes = dao.queryAllPushes();
        // "p2" was inserted last, so it is listed first.
        assertEquals("p2", pushes.get(0).getPushId());

        // markPushStateById takes the row id from getId, not the push id string.
        dao.markPushStateById(pushes.get(1).getId());

        pushes = dao.queryAllPushes();
        // Only the marked row changes state from "1" to "2"; its title is kept.
        assertEquals("1", pushes.get(0).getPushState());
        assertEquals("2", pushes.get(1).getPushState());
        assertEquals("title p1", pushes.get(1).getPushTitile());
    }
}
