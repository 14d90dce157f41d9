/*
 * Request body for agreement info; everything it sends comes from BaseRequestPartnerCode.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryAgreementInfoRequest extends BaseRequestPartnerCode {
}
