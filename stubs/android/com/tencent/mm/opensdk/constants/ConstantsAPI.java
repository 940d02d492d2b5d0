// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; here it reaches no WeChat app): the command
// types of the requests and answers the stand-in carries.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
