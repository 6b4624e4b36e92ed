package nu.veldezo.event_core.feature.email_validation

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt builds this for the fragment's viewModels() delegate. It has no dependencies.
 */
@HiltViewModel
class EmailValidationViewModel @Inject constructor(

) : BaseViewModel()
