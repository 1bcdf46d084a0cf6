/*
 * Passes the module of a successful global-config reply to SelfParamsDealService.handleConfig;
 * errors go only through the base ResponseCallback handling.
 */
package com.aldelin.linkage.service;

import com.aldelin.linkage.api.response.AppConfigResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class SelfParamsCallback extends ResponseCallback<AppConfigResponse> {

  final SelfParamsDealService selfParamsService;

  SelfParamsCallback(SelfParamsDealService selfParamsService) {
    this.selfParamsService = selfParamsService;
  }

  @Override
  public void onSuccess(AppConfigResponse response) {
    // A reply that fails isSuccess is dropped and leaves the saved navigation string untouched.
    if (response.isSuccess()) {
      selfParamsService.handleConfig(response.response.getModule());
    }
  }

  @Override
  public void onError(RequestError error) {
    super.onError(error);
  }
}
