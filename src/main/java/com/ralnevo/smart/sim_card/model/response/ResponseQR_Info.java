/*
 * Wraps one QR_InfoResult, which adds a single QR_Info value to the BaseResult fields.
 * QR_InfoResult is an inner class, so new needs an enclosing ResponseQR_Info.
 */
package com.ralnevo.smart.sim_card.model.response;

import com.ralnevo.smart.sim_card.model.QR_Info;

public class ResponseQR_Info extends BaseResponse {
    public class QR_InfoResult extends BaseResult{
        QR_Info qr_info;

        public QR_Info getQr_info() {
            return qr_info;
        }

        public void setQr_info(QR_Info qr_info) {
            this.qr_info = qr_info;
        }
    }

    QR_InfoResult result;

    public QR_InfoResult getResult() {
        return result;
    }

    public void setResult(QR_InfoResult result) {
        this.result = result;
    }
}
