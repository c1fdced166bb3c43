package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A series as it comes in lists (feed pages, bookmarks, waitlists).
 */
public class LeanSeries extends BaseEvent implements Series {

    @SerializedName("sessions")
    List<LeanActivity> sessions;
    @SerializedName("pro_rata")
    Boolean proRata;

    @Override
    protected String kind() {
        return "series";
    }

    /**
     * Sessions the server sent without a session_index get their 1-based position in this list,
     * so a session knows its place without pointing back at its series.
     */
    @Override
    public List<LeanActivity> getSessions() {
        if (sessions != null) {
            for (int i = 0; i < sessions.size(); i++) {
                LeanActivity session = sessions.get(i);
                if (session != null && session.sessionIndex == null) {
                    session.sessionIndex = i + 1;
                }
            }
        }
        return sessions;
    }

    @Override
    public boolean isProRata() {
        return isTrue(proRata);
    }

    /** The series' own start time, else that of its first session. */
    @Override
    public Date getStartTime() {
        if (startTime != null || sessions == null || sessions.isEmpty()) {
            return startTime;
        }
        return sessions.get(0).getStartTime();
    }

    /** The series' own end time, else that of its last session. */
    @Override
    public Date getEndTime() {
        if (endTime != null || sessions == null || sessions.isEmpty()) {
            return endTime;
        }
        LeanActivity last = sessions.get(sessions.size() - 1);
        return last.getEndTime() != null ? last.getEndTime() : last.getStartTime();
    }

    @Override
    public Activity getCurrentOrNextSession() {
        List<LeanActivity> sessions = getSessions();
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (LeanActivity session : sessions) {
            Date end = session.getEndTime() != null ? session.getEndTime() : session.getStartTime();
            if (end == null || end.getTime() > now) {
                return session;
            }
        }
        return sessions.get(sessions.size() - 1);
    }
}
