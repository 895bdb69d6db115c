package app.rating

import com.altanex.feature.domain.entity.ReportResult

/** Home → Result: the computed report, passed to Result under the argument key "report". */
data class RateResult(val report: ReportResult)
