/*
 * Holds shared objects as interface constants. Each field is implicitly public static final, so
 * one instance is created when the interface is initialized, and every class that refers to or
 * implements it sees that same object.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisitorDetailToServer;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetailResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorDetailToServer;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.RegularVisitor;

import java.util.ArrayList;
import java.util.List;

public interface AllLocalHandler {
    AddVisitorDetailToServer detailToServer=new AddVisitorDetailToServer();
    AddRegularVisitorDetailToServer detailToServer2=new AddRegularVisitorDetailToServer();
    /**
     * Only the reference is final. Items added to these lists stay there for the rest of the
     * process and are visible to every user of the interface.
     */
    List<FlatDetail> regularVisitorFlatList=new ArrayList<>();
    List<FlatDetailResponse> regularVisitorFlatListUpdate=new ArrayList<>();
    RegularVisitor singleRegularVisitor=new RegularVisitor();
}
