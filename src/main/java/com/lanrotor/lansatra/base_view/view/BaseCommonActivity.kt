/*
 * Abstract activity that joins BaseSupportActivity with the IView screen contract.
 */
package com.lanrotor.lansatra.base_view.view

abstract class BaseCommonActivity : BaseSupportActivity(), IView
