package app.asset

import com.calvodex.sdp.assets.ScannerViewModel
import com.calvodex.sdp.assets.ScanningMode

class SetScanningModeTask(private val viewModel: ScannerViewModel, private val mode: ScanningMode) {

    // Stores the mode and saves its key; the QR flag is only changed for QR code and barcode.
    suspend fun execute() {
        viewModel.scanningMode = mode
        val stateFlow = viewModel.appDatabase
        when (mode) {
            ScanningMode.QR_CODE_SCANNER -> {
                viewModel.qrCodeMode = true
                // Only QR code and DEFAULT change isQrCodeMode; RFID keeps the previous flag.
                stateFlow.saveScanMode("qr_code")
            }
            ScanningMode.RFID_SCANNER -> {
                stateFlow.saveScanMode("rfid")
            }
            ScanningMode.BARCODE_SCANNER -> {
                viewModel.qrCodeMode = false
                // DEFAULT is saved under the "barcode" key, not "default".
                stateFlow.saveScanMode("barcode")
            }
        }
    }
}
