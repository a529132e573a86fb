/* Stand-in for libcocos2dcpp, the game's C++ engine and scenes: an empty library that loads. */
int JNI_OnLoad(void *vm, void *reserved) { return 0x00010006; /* JNI_VERSION_1_6 */ }
