package com.pingan.gamecenter.request;

import java.util.List;

/** The receipt upload's reply: the orders the server took. */
public class AndPayUploadReceiptsResponse {
    private String errorCode;
    private List<String> successOrders;

    public boolean isSuccess() {
        return "0000".equals(errorCode);
    }

    public List<String> getSuccessOrders() {
        return successOrders;
    }
}
