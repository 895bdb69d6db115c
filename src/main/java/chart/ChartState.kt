package chart

import androidx.lifecycle.MutableLiveData

/** The Report screen's export triggers: set true when a step of the export may run. */
class ChartState : MutableLiveData<Boolean>()
