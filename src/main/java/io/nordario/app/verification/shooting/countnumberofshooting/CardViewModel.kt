/*
 * Holds one string as observable LiveData, starting with the constructor value.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import androidx.lifecycle.MutableLiveData

class CardViewModel(data: String) {
    val data: MutableLiveData<String> = MutableLiveData(data)
}
