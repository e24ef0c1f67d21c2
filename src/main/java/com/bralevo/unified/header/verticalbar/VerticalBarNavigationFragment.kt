/*
 * Fragment that declares no members and adds nothing to Fragment.
 */
package com.bralevo.unified.header.verticalbar

import androidx.fragment.app.Fragment

class VerticalBarNavigationFragment : Fragment()
