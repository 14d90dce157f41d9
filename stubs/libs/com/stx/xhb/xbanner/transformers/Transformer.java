// Stand-in for XBanner's page transformers (library served by no registry): only Default is used.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /** Pages slide side by side with no extra effect. */
    Default
}
