package com.dev.devlock;

interface LockService {
    void lockApp(String name);
    void stopLock(String name);
    void stateChange(boolean flag);
}
