// Stand-in for vivo union SDK's missed-order handler: paid, unfinished orders as OrderResultInfo.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List list);
}
