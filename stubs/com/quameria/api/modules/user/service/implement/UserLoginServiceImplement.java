// Stand-in for the server's sign-in service: the signed-in user is the id set in timi.login-user-id, nobody when blank.
package com.quameria.api.modules.user.service.implement;

import com.quameria.api.modules.user.service.UserLoginService;
import com.quameria.java.bean.timi.TimiException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class UserLoginServiceImplement implements UserLoginService {

    @Value("${timi.login-user-id:}")
    private String loginUserId;

    @Override
    public String getRequireLoginUserId() {
        TimiException.required(loginUserId, "not login");
        return loginUserId;
    }
}
