// Stand-in for the cloud SDK's collected statistics (com.videogo.stat.log.Detail), written from MobileStatManager; saved there through a Parcel, hence Serializable.
package com.videogo.stat.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Detail implements Serializable {
    private List<ActionLog> actionLog = new ArrayList<ActionLog>();
    private List<PageLog> pageLog = new ArrayList<PageLog>();
    private final List<NetOptLog> netOptLog = new ArrayList<NetOptLog>();
    private final List<CoreOptLog> coreOptLog = new ArrayList<CoreOptLog>();

    public List<ActionLog> getActionLog() { return actionLog; }
    public void setActionLogList(List<ActionLog> logs) { actionLog = new ArrayList<ActionLog>(logs); }
    public List<PageLog> getPageLog() { return pageLog; }
    public void setPageLogList(List<PageLog> logs) { pageLog = new ArrayList<PageLog>(logs); }
    public void addNetOptLogList(List<NetOptLog> logs) { netOptLog.addAll(logs); }
    public void addCoreOptLog(CoreOptLog log) { coreOptLog.add(log); }
    public void addCoreOptLogList(List<CoreOptLog> logs) { coreOptLog.addAll(logs); }

    public boolean hasData() {
        return !actionLog.isEmpty() || !pageLog.isEmpty() || !netOptLog.isEmpty() || !coreOptLog.isEmpty();
    }
}
