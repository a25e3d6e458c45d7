// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.StreamServer, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

import java.util.List;

public class StreamServer {
    private int cloudType;
    private int externalCmdPort;
    private int externalDataPort;
    private String index;
    private int internalCmdPort;
    private int internalDataPort;
    private List<IspInfo> ispInfos;
    private int loading;
    private int type;
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public void setExternalCmdPort(int externalCmdPort) { this.externalCmdPort = externalCmdPort; }
    public void setExternalDataPort(int externalDataPort) { this.externalDataPort = externalDataPort; }
    public void setIndex(String index) { this.index = index; }
    public void setInternalCmdPort(int internalCmdPort) { this.internalCmdPort = internalCmdPort; }
    public void setInternalDataPort(int internalDataPort) { this.internalDataPort = internalDataPort; }
    public void setIspInfos(List<IspInfo> ispInfos) { this.ispInfos = ispInfos; }
    public void setLoading(int loading) { this.loading = loading; }
    public void setType(int type) { this.type = type; }
}
