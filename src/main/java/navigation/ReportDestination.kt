package navigation

import com.altanex.feature.domain.entity.ReportResult

/** Result → Report: the report, passed to Report under the argument key "report". */
data class ReportDestination(val report: ReportResult)
